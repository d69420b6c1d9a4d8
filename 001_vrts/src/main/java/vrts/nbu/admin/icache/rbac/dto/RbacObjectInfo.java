/*
 * Describes one object of an object type, such as a policy or a client, by its type and name, with
 * an optional id and the name of the object group that holds it. Key, equality and hash rest on
 * type and name, and the id takes part in equality only when both sides carry one.
 */
package vrts.nbu.admin.icache.rbac.dto;

import vrts.shared.utilities.framework.BaseInfo;

/**
 * Class for holding information for Rbac Object
 * use getKey() method to get unique id of rbac object.
 */
public class RbacObjectInfo extends BaseInfo {

	public RbacObjectInfo(IObjectType type, String name) {
		type_=type;
		name_=name;
	}
	public RbacObjectInfo(Integer id,IObjectType type, String name) {
		id_=id;
		type_=type;
		name_=name;
	}
	
	public RbacObjectInfo(IObjectType type, String name,String og) {
		type_=type;
		name_=name;
		objectGroup_=og;
	}
	@Override
	public String getKey() {
		// For the ObjectType constants, the type's toString is its internal name, so client type
		// with name "host1" gives the key "clienthost1".
		return type_ + name_;
	}
	
	public Integer getId() {
		return id_;
	}

	public void setId_(Integer id_) {
		this.id_ = id_;
	}
	
	public IObjectType getType() {
		return type_;
	}

	public void setType(IObjectType value) {
		type_ = value;
	}

	public String getName() {
		return name_;
	}

	public void setName(String value) {
		name_ = value;
	}
	public String getObjectGroup() {
		return objectGroup_;
	}

	public void setObjectGroup(String value) {
		objectGroup_ = value;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if ((obj == null) || (obj.getClass() != this.getClass())) {
			return false;
		}
		// object must be RbacObjectInfo at this point
		RbacObjectInfo rhs = (RbacObjectInfo) obj;
		
		// Ids must also match when both are set; if either is null, equal type and name are
		// enough, so an object built without an id equals one loaded with an id.
		if(null != id_ && null != rhs.id_){
			return id_.equals(rhs.id_) && type_.equals(rhs.type_) && name_.equals(rhs.name_);
		}else{
			return type_.equals(rhs.type_) && name_.equals(rhs.name_);
		}
	}

	@Override
	public int hashCode() {
		int hash = 7;
		// The id is left out so that objects equal under the null-id branch still hash alike.
		hash = 31 * hash + (null == type_ ? 0 : type_.hashCode());
		hash = 31 * hash + (null == name_ ? 0 : name_.hashCode());
		return hash;
	}

	@Override
	public String toString() {
		return "Id:" + id_ + "," + "Name:" + name_.toString() + "," + "Type:"
				+ type_.toString();
	}

	private IObjectType type_;
	private String name_;
	private Integer id_;
	private String objectGroup_;
}
