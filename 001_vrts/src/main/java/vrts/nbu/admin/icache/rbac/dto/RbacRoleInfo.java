/*
 * Describes a role: a name, whether it is system defined, a description, a numeric id and the set
 * of permissions it grants. The name is the key, and it alone drives equals, hashCode and
 * compareTo. TreeSets and TreeMaps of roles, such as those RbacDelegateCallbackResult builds,
 * therefore sort roles by name and merge any two with the same name, whatever their id or
 * permissions.
 */
package vrts.nbu.admin.icache.rbac.dto;

import java.util.Iterator;
import java.util.Set;

import vrts.shared.utilities.framework.BaseInfo;

/**
 * This class holds the information of Role in Rbac.
 * This is extending BaseInfo which holds the information of the role. <br>
 * Use the <code>getKey()</code> to get the unique id of rbac role.
 */
public class RbacRoleInfo extends BaseInfo implements Comparable<RbacRoleInfo>{

	/**
	 * Leaves the id at 0; use the other constructor or setRoleId when the id is known.
	 */
	public RbacRoleInfo(String name, Boolean systemDefined,
			String description, Set<RbacPermissionInfo> permissions) {
		name_=name;
		systemDefined_=systemDefined;
		description_=description;
		permissions_=permissions;
	}
	
	public RbacRoleInfo(int id,String name, Boolean systemDefined,
			String description, Set<RbacPermissionInfo> permissions) {
		id_=id;
		name_=name;
		systemDefined_=systemDefined;
		description_=description;
		permissions_=permissions;
	}
	
	public Set<RbacPermissionInfo> getPermissions() {
		return permissions_;
	}
	
	public void setPermissions(Set<RbacPermissionInfo> permissions) {
		permissions_ = permissions;
	}
	
	public int getRoleId() {
		return id_;
	}
	public void setRoleId(int roleId_) {
		this.id_ = roleId_;
	}
	
	@Override
	public String getKey() {
		return name_;
	}
	
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if ((obj == null) || (obj.getClass() != this.getClass())) {
			return false;
		}
		// object must be RbacRoleInfo at this point
		RbacRoleInfo rhs = (RbacRoleInfo) obj;
		// Compares names only; id, system-defined flag, description and permissions are ignored.
		return (this.getKey().equals(rhs.getKey()));
	}

	@Override
	public int hashCode() {
		 int hash = 7;
	     // Hashes the name alone, matching equals, with a null name counting as 0.
	     hash = 31 * hash + (null == name_ ? 0 : name_.hashCode() );
	     return hash;
	}
	@Override
    public String toString(){
    	StringBuilder sb = new StringBuilder();
    	sb.append("Name:").append(name_)
    	.append("Id:").append(id_)
    	.append(",")
    	.append("SystemDefined:").append(systemDefined_)
    	.append(",")
    	.append("Description").append(description_)
    	.append("Permissions:[");
    	
    	// toString needs a non-null permission set; each permission is written in braces with
    	// commas between them, so an empty set gives "Permissions:[]".
    	for (Iterator<RbacPermissionInfo> it=permissions_.iterator(); it.hasNext(); ){
    		RbacPermissionInfo item = it.next();
    		sb.append("{")
    		.append(item)
    		.append("}");
    		if(it.hasNext()){
    			sb.append(",");
    		}
    	}
    	sb.append("]");
    	return sb.toString();
    }
	
	public String getName() {
		return name_;
	}
	public void setName(String value) {
		name_ = value;
	}
	
	public Boolean getSystemDefined() {
		return systemDefined_;
	}
	public void setSystemDefined(Boolean value) {
		systemDefined_ = value;
	}
	public String getDescription() {
		return description_;
	}
	public void setDescription(String description_) {
		this.description_ = description_;
	}

	private String name_;
	
	private Boolean systemDefined_; 
	private String description_;
	private int id_;
	 
	 private Set<RbacPermissionInfo> permissions_;
	@Override
	public int compareTo(RbacRoleInfo o) {
		// Orders by name with String.compareTo, which is case-sensitive and agrees with equals, so
		// sorted and hash-based collections treat the same roles as duplicates.
		return this.getKey().compareTo(o.getKey());
	}
}
