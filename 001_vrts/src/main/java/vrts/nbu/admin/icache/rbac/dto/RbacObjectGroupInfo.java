package vrts.nbu.admin.icache.rbac.dto;

import java.util.Iterator;
import java.util.Set;

import vrts.shared.utilities.framework.BaseInfo;

/**
 * This class holds the information of ObjectGroup in Rbac.
 * This is extending BaseInfo which holds the information of the group
 * and the objects available in the group. <br>
 * Use the <code>getKey()</code> to get the unique id of object group.
 */
public class RbacObjectGroupInfo extends BaseInfo implements Comparable<RbacObjectGroupInfo> {
 
	 /**
	  * The name "*" marks the system-defined group. A null name leaves systemDefined_ null, and
	  * this constructor leaves id 0.
	  */
	 public RbacObjectGroupInfo(String name, String desc,
			Set<RbacObjectInfo> objects) {
		name_ = name;
		description_ = desc;
		objects_ = objects;
		//Update systemDefined as "*" is systemDefined and "*" is name of overall object for group.
		if(null != name_){
			systemDefined_ = name_.equals("*");
		}
	}
	
	 /**
	  * Same as above, with the id set as well.
	  */
	 public RbacObjectGroupInfo(int id,String name, String desc,
			Set<RbacObjectInfo> objects) {
		id_ = id;
		name_ = name;
		description_ = desc;
		objects_ = objects;
		//Update systemDefined as "*" is systemDefined and "*" is name of overall object for group.
		if(null != name_){
			systemDefined_ = name_.equals("*");
		}
	}
	 /**
	  * The name is the key, and equals, hashCode and compareTo all use it. Renaming a group
	  * already held in a set or map breaks lookups until it is removed and added again.
	  */
	 @Override
	public String getKey() {
		return name_;
	}
	 
	public String getName() {
		return name_;
	}
	/**
	 * systemDefined_ is not recomputed here.
	 */
	public void setName(String value) {
		name_ = value;
	}

	public Set<RbacObjectInfo> getObjects() {
		return objects_;
	}
	public void setObjects(Set<RbacObjectInfo> objects) {
		objects_ = objects;
	}
	public int getId() {
		return id_;
	}
	public void setId_(int id) {
		id_ = id;
	}
	

	public Boolean getSystemDefined() {
		return systemDefined_;
	}

	public void setSystemDefined(Boolean value) {
		systemDefined_ = value;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if ((obj == null) || (obj.getClass() != this.getClass())) {
			return false;
		}
		// object must be RbacObjectGroupInfo at this point
		RbacObjectGroupInfo rhs = (RbacObjectGroupInfo) obj;
		// Id, description, objects and the system flag take no part in equality.
		return name_.equals(rhs.name_);
	}
	
	@Override
	public int hashCode() {
		 int hash = 7;
	     hash = 31 * hash + (null == name_ ? 0 : name_.hashCode() );
	     return hash;
	}
	@Override
    public String toString(){
		StringBuilder builder = new StringBuilder();
		// objects_ must be non-null, since it is iterated below.
		builder.append("Id:").append(id_)
    	.append("Name:").append(name_).append(",")
    	.append("Description").append(description_).append(",")
    	.append("Objects:[");
    	for (Iterator<RbacObjectInfo> it=objects_.iterator(); it.hasNext(); ){
    		RbacObjectInfo item = it.next();
    		builder.append("{").append(item).append("}");
    		if(it.hasNext()){
    			builder.append(",");
    		}
    	}
    	builder.append("]");
    	return builder.toString();
    }
	private String name_;
	 private String description_;
	 private Set<RbacObjectInfo> objects_;
	 private int id_;
	 private Boolean systemDefined_;
	public String getDescription() {
		return description_;
	}
	public void setDescription(String description_) {
		this.description_ = description_;
	}
	/**
	 * This ordering agrees with equals because both use the name, so a TreeSet keeps one group per
	 * name.
	 */
	@Override
	public int compareTo(RbacObjectGroupInfo o) {
		return this.getKey().compareTo(o.getKey());
	}
	 
}
