/*
 * Pairs a user or group with a role and a collection. getKey joins the three parts' keys, equals
 * compares the three references, and hashCode combines the parts' own hashes.
 */
package vrts.nbu.admin.icache.rbac.dto;

import vrts.shared.utilities.framework.BaseInfo;

public class RbacEffectivePermissionInfo extends BaseInfo {


	private RbacUserOrGroupInfo userOrGroup_;
	private RbacRoleInfo role_;
	private RbacCollectionInfo collection_;
	
	
	
	public RbacEffectivePermissionInfo(RbacUserOrGroupInfo usergrp,RbacRoleInfo role,RbacCollectionInfo coll) {
		userOrGroup_ = usergrp;
		role_ = role;
		collection_ = coll;
		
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
	
	public RbacCollectionInfo getCollection() {
		return collection_;
	}
	
	public void setCollection(RbacCollectionInfo collection) {
		this.collection_ = collection;
	}

	
	@Override
	public String getKey() {
		// Joins the three keys in order with no separator. If the keys were "u1", "Admin" and
		// "C1", the result is "u1AdminC1". Any null part throws NullPointerException.
		return "" + userOrGroup_.getKey() + role_.getKey() + collection_.getKey() ;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj != null) {

			if (obj.getClass() == this.getClass()) {

				RbacEffectivePermissionInfo rhs = (RbacEffectivePermissionInfo) obj;

				// Each part is compared by reference, not through its own equals. Two entries
				// built from distinct role objects with the same name are therefore not equal.
				return (userOrGroup_ == rhs.userOrGroup_ && role_ == rhs.role_ && collection_ == rhs.collection_);
			}
		}

		return false;
	}

	@Override
	public int hashCode() {
		int hash = 7;
		// Null parts count as 0. Equal entries hold the same references, so they always produce
		// the same hash.
		hash = 31 * hash + (null == userOrGroup_ ? 0 : userOrGroup_.hashCode());
		hash = 31 * hash + (null == role_ ? 0 : role_.hashCode());
		hash = 31 * hash + (null == collection_ ? 0 : collection_.hashCode());
		return hash;
	}

	@Override
	public String toString() {
		return "UserOrGroup:" + this.userOrGroup_ + ",Role:" +this.role_+ ",Collection:" + this.collection_;
	}
	
}
