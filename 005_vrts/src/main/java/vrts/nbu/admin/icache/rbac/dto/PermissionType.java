/*
 * Value object for a permission type whose identity is its integer id alone: equals and hashCode
 * ignore the label. The internal string comes from IPermissionType's id map. The
 * from_PermissionType overloads map an id or an internal string back to the shared constants.
 */
package vrts.nbu.admin.icache.rbac.dto;

import vrts.nbu.admin.icache.NameObject;

public class PermissionType extends NameObject implements IPermissionType {

	public PermissionType(int id, String name) {
		super(id, name);
	}

	public PermissionType() {
		super();
	}

	public String getInternalName() {
		String internalName = ID_TO_INTERNALSTRING_MAP.get(getId());
		if (null == internalName) {
			throw new IllegalArgumentException("No name exists for id: " + getId());
		}
		return internalName;
	}

	/**
	 * Returns the shared instances rather than new ones. Ids outside 0 to 5 throw
	 * IllegalArgumentException.
	 */
	static public IPermissionType from_PermissionType(int id) {
		switch (id) {
		case IPermissionType.STARTBACKUP_PERMISSIONTYPE_ID:
			return IPermissionType.STARTBACKUP_PERMISSIONTYPE;
		case IPermissionType.STOPBACKUP_PERMISSIONTYPE_ID:
			return IPermissionType.STOPBACKUP_PERMISSIONTYPE;
		case IPermissionType.STARTRESTORE_PERMISSIONTYPE_ID:
			return IPermissionType.STARTRESTORE_PERMISSIONTYPE;
		case IPermissionType.MODIFYPOLICY_PERMISSIONTYPE_ID:
			return IPermissionType.MODIFYPOLICY_PERMISSIONTYPE;
		case IPermissionType.EXPIREIMAGES_PERMISSIONTYPE_ID:
			return IPermissionType.EXPIREIMAGES_PERMISSIONTYPE;
		case IPermissionType.RBACADMIN_PERMISSIONTYPE_ID:
			return IPermissionType.RBACADMIN_PERMISSIONTYPE;

		default:
			throw new IllegalArgumentException("Invalid id for PermissionType:" + id);
		}
	}

	/**
	 * Looks the name up case-sensitively, then delegates to the int overload. For example,
	 * "StopBackup" yields id 1 and STOPBACKUP_PERMISSIONTYPE, while an unknown name throws.
	 */
	static public IPermissionType from_PermissionType(String name) {

		Integer id = INTERNALSTRING_TO_ID_MAP.get(name);
		if (null == id) {
			throw new IllegalArgumentException("Invalid name for PermissionType: " + name);
		}
		return from_PermissionType(id.intValue());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj != null) {

			if (obj.getClass() == this.getClass()) {

				PermissionType rhs = (PermissionType) obj;

				return (getId() == rhs.getId());
			}
		}

		return false;
	}

	@Override
	public int hashCode() {
		int hash = 7;
		hash = 31 * hash + this.getId();
		return hash;
	}

	/**
	 * Returns null for an id missing from the map, unlike getInternalName.
	 * RbacPermissionInfo.getKey relies on this value.
	 */
	@Override
	public String toString() {
		return ID_TO_INTERNALSTRING_MAP.get(getId());
	}
}
