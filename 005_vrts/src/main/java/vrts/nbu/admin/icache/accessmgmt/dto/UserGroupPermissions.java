/*
 * Names a user group and carries its permissions as an array of UserGroupPermissionSet, one entry
 * per permission object.
 */
package vrts.nbu.admin.icache.accessmgmt.dto;

public class UserGroupPermissions {
	private String userGroupName = null;
	private UserGroupPermissionSet[] permissionSet = null;

	/**
	 * Leaves permissionSet null rather than empty, so callers reading it before setPermissionSet
	 * must handle null.
	 */
	public UserGroupPermissions(String userGroupName){
		this.userGroupName = userGroupName;
	}

	public UserGroupPermissions(String userGroupName, UserGroupPermissionSet[] permissionSet){
		this.userGroupName = userGroupName;
		this.permissionSet = permissionSet;
	}

	public String getUserGroupName() {
		return userGroupName;
	}

	public void setUserGroupName(String userGroupName) {
		this.userGroupName = userGroupName;
	}

	public UserGroupPermissionSet[] getPermissionSet() {
		return permissionSet;
	}

	public void setPermissionSet(UserGroupPermissionSet[] permissionSet) {
		this.permissionSet = permissionSet;
	}
}
