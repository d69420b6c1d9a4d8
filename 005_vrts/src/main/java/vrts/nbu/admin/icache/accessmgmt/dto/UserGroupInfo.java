package vrts.nbu.admin.icache.accessmgmt.dto;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Holds all information, including permissions, about a user group<br>
 * </br>
 * Only things like UserInfo, PermissionInfo and PermissionSet objects should be conatined here
 *
 */
public class UserGroupInfo extends BaseInfo implements Cloneable, LocalizedConstants {
	/** user group name */
	private String userGroupName_;
	/** users in the group */
	private UserInfo[] userInfo_;
	/**  all assigned permissions, held in individual sets per object */
	private PermissionSet[] permSet_;

	/**
	 * Starts with empty arrays rather than null, so addUser, toStringLong and
	 * getPermissionsForObject work before anything is set.
	 */
	public UserGroupInfo(String userGroupName) {
		userGroupName_ = userGroupName;
		userInfo_ = new UserInfo[0];
		permSet_ = new PermissionSet[0];
	}

	/**
	 *  Constructs the UserGroupInfo with the provided name, users and permissions.
	 *  All objects must be valid.
	 *
	 *  @param userGroupName user group name
	 *  @param userInfo users in the group
	 *  @param permSet permissions of the group
	 */
	public UserGroupInfo(String userGroupName, UserInfo[] userInfo, PermissionSet[] permSet) {
		// Arrays are kept by reference. A null array makes addUser, toStringLong and the
		// permission lookups throw NullPointerException.
		userGroupName_ = userGroupName;
		userInfo_ = userInfo;
		permSet_ = permSet;
	}

	public String getUserGroupName() {
		return userGroupName_;
	}

	public void setUserGroupName(String name) {
		userGroupName_ = name;
	}

	public void setUsers(UserInfo[] users) {
		userInfo_ = users;
	}

	public void addUser(UserInfo user) {
		// Each call copies into an array one slot longer, so n additions cost O(n²). Duplicates
		// are not checked.
		UserInfo[] newUsers = new UserInfo[userInfo_.length+1];
		for (int i = 0; i < userInfo_.length; i++) {
			newUsers[i] = userInfo_[i];
		}
		newUsers[userInfo_.length] = user;
		userInfo_ = newUsers;
	}

	/**
	 * Overloaded toString()
	 *
	 * @return user group name
	 */
	public String toString() {
		return userGroupName_;
	}

	/**
	 * Call this method for debugging only. Displays user group, users within it and its permissions
	 *
	 * @return String representation of user group name, containing users and permissions
	 */
	public String toStringLong() {
		StringBuffer sb = new StringBuffer();
		sb.append("\nUser Group: ");
		sb.append(userGroupName_);
		sb.append("\n\n Users in group:");
		for (int i = 0; i < userInfo_.length; i++) {
			sb.append("\n  ");
			sb.append(userInfo_[i]);
		}
		sb.append("\n\n Permissions for group:");
		
		for (int i = 0; i < permSet_.length; i++) {
			sb.append(permSet_[i]);
		}
		
		return sb.toString();
	}

	/**
	 *  Gets the list of users in this user group.
	 *
	 *  @return user array
	 */
	public UserInfo[] getAssignedUsers() {
		return userInfo_;
	}

	/**
	 *  Sets the permissions associated with this user group
	 *  Each permission set encompasses all allowed permissions for an object
	 *
	 *  @param permSet list of permissions specific to each object
	 */
	public void setPermissions(PermissionSet[] permSet) {
		permSet_ = permSet;
	}

	/** Set a particular object's permission */
	public void setPermission(String objectID, int permission, boolean enabled) {
		PermissionSet ps = getPermissionsForObject(objectID);
		// An object ID with no permission set is ignored without error.
		if (ps != null) {
			ps.setPermission(permission, enabled);
		}
	}

	/** Get a particular object's permission */
	public PermissionSet getPermissionsForObject(String objectID) {
		PermissionSet ps = null;
		for (int i = 0; i < permSet_.length; i++) {
			// The first set with a matching ID wins. A null entry in permSet_ throws
			// NullPointerException.
			if (permSet_[i].getPermissionObjectID().equals(objectID)) {
				ps = permSet_[i];
				break;
			}
		}
		return ps;
	}

	/** Get All permissions */
	public PermissionSet[] getAllPermissions() {
		return permSet_;
	}

	/**
	 *  Clone the object.
	 *
	 *  @return a clone of the object
	 */
	public Object clone() {
		UserGroupInfo newUserInfo = null;
		try {
			// super.clone is shallow. The clone shares userInfo_ with the original, and only
			// permSet_ is deep-copied below, through serialization. Every object reachable from
			// the sets, including the operation-name vector's contents, must be serializable.
			newUserInfo = (UserGroupInfo)super.clone();

			// deep clone of the permission sets
			java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
			java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bout);
			out.writeObject(permSet_);

			java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bout.toByteArray()));
			newUserInfo.setPermissions((PermissionSet[])in.readObject());
		} catch (Exception e) {
			debugPrint("Could not clone object");
			// Any failure in the copy yields null, so callers must allow for a null clone.
			return null;
		}

		return newUserInfo;
	}


	/**
	 * The group name is the identity, so equality ignores users and permissions.
	 */
	public String getKey() {
		return userGroupName_;
	}

	/**
	 * Used to compare user groups
	 */
	public boolean equals(BaseInfo r) {
		// r must be a non-null UserGroupInfo, or this throws.
		String key = getKey();
		if (key.equals(((UserGroupInfo)r).getKey()))
			return true;
		else
			return false;
	}

}
