/*
 * Holds a named collection with a description and a vector of member entries. Identity rests on
 * the name alone: getKey returns it, equals and hashCode compare it, and compareTo orders by it.
 * Two collections with the same name but different members are therefore equal. The copy
 * constructor builds a fresh vector of copied members, so adding to or removing from the copy
 * leaves the source's vector unchanged.
 */
package vrts.nbu.admin.icache.rbac.dto;

import java.util.Iterator;
import java.util.Objects;
import java.util.Vector;

import vrts.shared.utilities.framework.BaseInfo;

public class RbacCollectionInfo extends BaseInfo implements Comparable<RbacCollectionInfo> {

	private String name_;
	private String description_;
	private Vector<RbacCollectionMemberInfo> objects_;

	public RbacCollectionInfo(String name, String desc, Vector<RbacCollectionMemberInfo> objects) {
		name_ = name;
		description_ = desc;
		// Keeps a reference to the caller's vector, so later changes made through either reference
		// show in both.
		objects_ = objects;
	}

	// Copies the name and description and deep-copies the members.
	public RbacCollectionInfo(RbacCollectionInfo col) {
		name_ = col.getName();
		description_ = col.getDescription();
		// The new vector is sized to the source's member count. A source whose member vector is
		// null makes this line throw NullPointerException.
		objects_ = new Vector<RbacCollectionMemberInfo>(col.getObjects().size());
		for (RbacCollectionMemberInfo o : col.getObjects()) {
			objects_.add(new RbacCollectionMemberInfo(o));
		}
	}

	@Override
	public String getKey() {

		return name_;
	}

	public String getName() {
		return name_;
	}

	public void setName(String value) {
		name_ = value;
	}

	public Vector<RbacCollectionMemberInfo> getObjects() {
		return objects_;
	}

	public void setObjects(Vector<RbacCollectionMemberInfo> objects) {
		objects_ = objects;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj != null) {

			if (obj.getClass() == this.getClass()) {

				RbacCollectionInfo rhs = (RbacCollectionInfo) obj;

				return Objects.equals(name_, rhs.name_);
			}
		}

		return false;
	}

	@Override
	public int hashCode() {
		int hash = 7;
		hash = 31 * hash + (null == name_ ? 0 : name_.hashCode());
		return hash;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Name:").append(name_).append(",Description").append(description_).append(",Objects:[");
		// Members are written as {member} items separated by commas inside brackets. A null
		// objects_ throws here.
		Iterator<RbacCollectionMemberInfo> it = objects_.iterator();
		while (it.hasNext()) {
			builder.append("{").append(it.next()).append("}");
			if (it.hasNext()) {
				builder.append(",");
			}
		}
		builder.append("]");

		return builder.toString();
	}

	public String getDescription() {
		return description_;
	}

	public void setDescription(String description_) {
		this.description_ = description_;
	}

	@Override
	public int compareTo(RbacCollectionInfo o) {
		// Uses String.compareTo on the names, so ordering is case-sensitive and a null name throws
		// NullPointerException.
		return getKey().compareTo(o.getKey());
	}
}
