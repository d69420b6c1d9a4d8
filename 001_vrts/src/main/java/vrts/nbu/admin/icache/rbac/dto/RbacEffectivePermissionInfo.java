/*
 * Holds one effective permission: a user or user group granted a role over an object group. Its
 * key, equals and hashCode are all built from those three parts, so two instances naming the same
 * trio match. RbacDelegateCallbackResult reads lists of these and groups them by user or group,
 * then by role, into sorted sets of object groups.
 */
package vrts.nbu.admin.icache.rbac.dto;

import vrts.shared.utilities.framework.BaseInfo;

/**
 * This class holds the information of EffectivePermisson in Rbac.
 * It forms an comprehensive from of role + object group + user/user_group.
 * Since it is extending BaseInfo it uniquely identifies using a key.
 */
public class RbacEffectivePermissionInfo extends BaseInfo {
	
	public RbacEffectivePermissionInfo(RbacUserOrGroupInfo usergrp, RbacRoleInfo role, RbacObjectGroupInfo coll){
		userOrGroup_ = usergrp;
		role_ = role;
		objectGroup_=coll;
	}
	
	public RbacUserOrGroupInfo getUserOrGroup() {
		return userOrGroup_;
	}
	public void setUserOrGroup(RbacUserOrGroupInfo userOrGroup) {
		this.userOrGroup_ = userOrGroup;
	}
	public RbacRoleInfo getRole() {
		return role_;
	}
	public void setRole(RbacRoleInfo role) {
		this.role_ = role;
	}
	public RbacObjectGroupInfo getObjectGroup() {
		return objectGroup_;
	}
	public void setObjectGroup(RbacObjectGroupInfo objGrp) {
		this.objectGroup_ = objGrp;
	}
	@Override
	public String getKey() {
		// The key is the user-or-group key, then the role name, then the object group name, joined
		// with no separator between them.
		return userOrGroup_.getKey() + role_.getKey() + objectGroup_.getKey();
	}
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if ((obj == null) || (obj.getClass() != this.getClass())) {
			return false;
		}
		// object must be RbacEffectivePermissionInfo at this point
		RbacEffectivePermissionInfo rhs = (RbacEffectivePermissionInfo) obj;
		// Equal only when all three parts are equal by their own equals; roles and object groups
		// compare by name alone, so differing descriptions or permission sets still match.
		return (userOrGroup_.equals(rhs.userOrGroup_) && role_.equals(rhs.role_) && objectGroup_.equals(rhs.objectGroup_));
	}
	
	@Override
	public int hashCode() {
		 int hash = 7;
	     // Mixes the three parts in the same order equals checks them, with a null part counting
	     // as 0, so equal instances give equal hashes.
	     hash = 31 * hash + (userOrGroup_ == null ? 0 : userOrGroup_.hashCode());
	     hash = 31 * hash + (role_ == null ? 0 : role_.hashCode());
	     hash = 31 * hash + (objectGroup_ == null ? 0 : objectGroup_.hashCode());
	     return hash;
	}
	@Override
    public String toString(){
    	return  new StringBuilder()
    	.append("UserOrGroup:").append(userOrGroup_).append(",")
    	.append("Role:").append(role_).append(",")
    	.append("ObjectGroup:").append(objectGroup_).toString();
    }
	
	 private RbacUserOrGroupInfo userOrGroup_;
	 private RbacRoleInfo role_;
	 private RbacObjectGroupInfo objectGroup_;
}
