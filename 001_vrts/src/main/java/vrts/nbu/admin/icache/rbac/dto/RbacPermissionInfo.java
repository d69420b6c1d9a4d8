package vrts.nbu.admin.icache.rbac.dto;

import vrts.shared.utilities.framework.BaseInfo;

/**
 * This class holds the information of a command available in Rbac.
 * This class is extending BaseInfo and thus holds unique name as
 * key.
 */
public class RbacPermissionInfo extends BaseInfo  {
	/**
	 * The name is the key and the identity. permissionId_ takes no part in equals or hashCode.
	 */
	String permissionName_;
	int permissionId_;
	public RbacPermissionInfo(String name,int id) {
		permissionName_= name;
		permissionId_=id;
	}
	
	public int getPermissionId() {
		return permissionId_;
	}
	public void setPermissionId(int permissionId_) {
		this.permissionId_ = permissionId_;
	}
	public String getPermissionName() {
		return permissionName_;
	}
	public void setPermissionName(String permissionName_) {
		this.permissionName_ = permissionName_;
	}
	@Override
	public String getKey() {
		return permissionName_;
	}
	
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if ((obj == null) || (obj.getClass() != this.getClass())) {
			return false;
		}
		// object must be RbacPermissionInfo at this point
		RbacPermissionInfo rhs = (RbacPermissionInfo) obj;
		// The same name with different ids counts as equal. A null name throws
		// NullPointerException.
		return (permissionName_.equals(rhs.permissionName_));
	}

	@Override
	public int hashCode() {
		 int hash = 7;
	     hash = 31 * hash + (null == permissionName_ ? 0 : permissionName_.hashCode() );
	     return hash;
	}
	@Override
    public String toString(){
    	// No separator comes before "Permission id:", e.g. "Permission:backupPermission id:3".
    	return "Permission:"+permissionName_+"Permission id:"+permissionId_;
    }
}
