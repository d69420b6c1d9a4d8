/*
 * Describes a role: its name, a system-defined flag, a description, creation and last-modified
 * timestamps kept as strings, and a set of permission entries. The constructor makes sure the set
 * exists and holds an entry for each type in IPermissionType.allPermissions, so any type the
 * caller left out defaults to not allowed. getKey, equals, hashCode and compareTo all use the name
 * only.
 */
package vrts.nbu.admin.icache.rbac.dto;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import vrts.shared.utilities.framework.BaseInfo;

public class RbacRoleInfo extends BaseInfo implements Comparable<RbacRoleInfo> {

	private String name_;

	private Boolean systemDefined_;
	private String description_;

	private String createdDateTime_;

	private String lastModifiedDateTime_;

	private Set<RbacPermissionInfo> permissions_;

	public Set<RbacPermissionInfo> getPermissions() {
		return permissions_;
	}

	public void setPermissions(Set<RbacPermissionInfo> permissions) {
		this.permissions_ = permissions;
	}

	public RbacRoleInfo(String name, Boolean systemDefined, String description, String created, String lastModified,
			Set<RbacPermissionInfo> permissions) {
		name_ = name;
		systemDefined_ = systemDefined;
		description_ = description;
		createdDateTime_ = created;
		lastModifiedDateTime_ = lastModified;
		permissions_ = permissions;
		// A null set is replaced with an empty HashSet. A non-null set is used and modified in
		// place, so the caller's own set also gains the default entries.
		if (null == permissions_) {
			permissions_ = new HashSet<RbacPermissionInfo>();
		}
		// Every permission not already in the set is added as not allowed.
		for (IPermissionType permission : IPermissionType.allPermissions) {
			// HashSet.add leaves an equal element in place. An entry already holding the same type
			// instance therefore keeps its allowed flag, and the new false entry is dropped.
			permissions_.add(new RbacPermissionInfo(permission, false));
		}

	}

	@Override
	public String getKey() {

		return name_;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj != null) {

			if (obj.getClass() == this.getClass()) {

				RbacRoleInfo rhs = (RbacRoleInfo) obj;

				// Roles with equal names are equal regardless of permissions, flags or timestamps,
				// which matches hashCode.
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
		StringBuilder sb = new StringBuilder();
		// Calls toString on name_ and systemDefined_, so a null value in either throws
		// NullPointerException. Permissions appear in the set's iteration order.
		sb.append("Name:").append(name_.toString()).append(",SystemDefined:").append(systemDefined_.toString())
				.append(",Description").append(description_).append(",CreatedDateTime:").append(createdDateTime_)
				.append(",LastModifiedDateTime:").append(lastModifiedDateTime_).append("Permissions:[");

		Iterator<RbacPermissionInfo> it = permissions_.iterator();

		while (it.hasNext()) {
			sb.append("{").append(it.next()).append("}");
			if (it.hasNext()) {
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

	public String getCreatedDateTime() {
		return createdDateTime_;
	}

	public void setCreatedDateTime(String value) {
		createdDateTime_ = value;
	}

	public String getLastModifiedDateTime() {
		return lastModifiedDateTime_;
	}

	public void setLastModifiedDateTime(String value) {
		lastModifiedDateTime_ = value;
	}

	public String getDescription() {
		return description_;
	}

	public void setDescription(String description_) {
		this.description_ = description_;
	}

	@Override
	public int compareTo(RbacRoleInfo o) {
		// Orders by name with String.compareTo, which is case-sensitive; a null name throws.
		return this.getKey().compareTo(o.getKey());
	}
}
