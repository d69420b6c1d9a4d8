/*
 * Pairs one permission object name with an array of permission numbers, storing and returning the
 * same array reference, so changes made through either side are shared.
 */
package vrts.nbu.admin.icache.accessmgmt.dto;

public class UserGroupPermissionSet {
	private String permissionObject;
	private int[] permissions;

	/**
	 * Leaves both fields null until set.
	 */
	public UserGroupPermissionSet(){
	}

	public UserGroupPermissionSet(String permissionObject, int[] permissions){
		this.permissionObject = permissionObject;
		this.permissions = permissions;
	}

	public String getPermissionObject() {
		return permissionObject;
	}

	public void setPermissionObject(String permissionObject) {
		this.permissionObject = permissionObject;
	}

	public int[] getPermissions() {
		return permissions;
	}

	public void setPermissions(int[] permissions) {
		this.permissions = permissions;
	}
}
