/*
 * Records whether one permission type is allowed. Only the permission type counts for getKey,
 * equals and hashCode, whatever the allowed flag. A set of these holds at most one entry per type
 * instance.
 */
package vrts.nbu.admin.icache.rbac.dto;

import vrts.shared.utilities.framework.BaseInfo;

public class RbacPermissionInfo extends BaseInfo {

	/**
	 * Package-private fields, so classes in this package can read and write them directly as well
	 * as through the accessors.
	 */
	IPermissionType permission_;
	Boolean permissionAllowed_;

	public RbacPermissionInfo(IPermissionType type, Boolean allowed) {
		permission_ = type;
		permissionAllowed_ = allowed;
	}

	public IPermissionType getPermission() {
		return permission_;
	}

	public void setPermission(IPermissionType permission) {
		this.permission_ = permission;
	}

	public Boolean getPermissionAllowed() {
		return permissionAllowed_;
	}

	public void setPermissionAllowed(Boolean permissionAllowed) {
		this.permissionAllowed_ = permissionAllowed;
	}

	@Override
	public String getKey() {
		// Uses the type's toString; for example, STARTBACKUP_PERMISSIONTYPE gives "StartBackup". A
		// null type throws NullPointerException.
		return this.permission_.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj != null) {

			if (obj.getClass() == this.getClass()) {

				RbacPermissionInfo rhs = (RbacPermissionInfo) obj;

				return (permission_ == rhs.permission_);
			}
		}

		return false;
	}

	@Override
	public int hashCode() {
		int hash = 7;
		hash = 31 * hash + (null == permission_ ? 0 : permission_.hashCode());
		return hash;
	}

	@Override
	public String toString() {
		return "Permission:" + this.permission_.toString() + " allowed:" + this.permissionAllowed_;
	}

}
