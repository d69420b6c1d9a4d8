package vrts.nbu.admin.icache.accessmgmt.dto;

import java.util.Vector;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.shared.NBUConstants;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Contains the in/active permissions for an ObjectID<br><br>
 *
 * (each permission is associated with a single grand parent: specified by the operation names vector, 
 * each permission array is associated with a single parent)
 *
 */
public class PermissionSet extends vrts.shared.utilities.framework.BaseInfo implements LocalizedConstants, NBUConstants, java.io.Serializable {

	/* ObjectID associated with this permission set. */
	private String objectID_ = null;
	/* array of Operation types and associated permissions - {opType[perm,perm,...],...} */
	private PermissionInfo[][] permissions_;
	/**
	 * Entry i names the operation whose permissions are permissions_[i]. It must hold at least
	 * permissions_.length entries, or toString throws.
	 */
	private Vector operationNames_ = null;

	/**
	 * Constructs a Permission object with the specified Permission information.
	 *
	 * @param objectID object identifier
	 */
	public PermissionSet(String objectID, PermissionInfo[][] permissions, Vector operationNames) {
		// The arrays and the vector are kept by reference, not copied. setPermission therefore
		// changes PermissionInfo objects the caller can still see.
		objectID_ = objectID;
		permissions_ = permissions;
		operationNames_ = operationNames;
	}

	/**
	 * Retrieves the name of the parent operation at the specified index
	 * 
	 * @param permissionID index of the operation
	 * @return String localized name of the operation
	 */
	public String getParentPermString(int permissionID) {
		/* the parent of the specified permission is the same index as the vector where its found */
		return(String)operationNames_.elementAt(permissionID);
	}

	/**
	 * Sets the enabled flag for the specified permissionID
	 * 
	 * @param permissionID permission identifier
	 * @param enabled state of the permission
	 */
	public void setPermission(int permissionID, boolean enabled) {
		/* must seach all of the arrays for this ID */
		for (int i = 0; i < permissions_.length; i++) {
			// The break leaves only the inner loop, so every operation array holding this ID is
			// updated. An ID found nowhere is ignored without error.
			PermissionInfo[] permArray = permissions_[i];
			for (int j = 0; j < permArray.length; j++) {
				if (permArray[j].getPermissionNumber() == permissionID) {
					permArray[j].setEnabled(enabled);
					break;
				}
			}
		}
	}

	/**
	 * Gets a complete list of all Permissions associated with this object
	 * @return PermissionInfo[][]
	 */
	public PermissionInfo[][] getPermissions() {
		return permissions_;
	}

	/**
	 * Gets the raw permission object ID
	 * @return String
	 */
	public String getPermissionObjectID() {
		return objectID_;
	}

	/**
	 * Gets the localized descriptive name of the Permission object
	 * @return String
	 */
	public String getLocalizedObjectName() {
		// objectID_ must not be null here, or this throws NullPointerException.
		if (objectID_.equals("Unknown")) {
			return ST_Unknown;
		} else if (objectID_.equals("Media")) {
			return ST_Media;
		} else if (objectID_.equals("Policy")) {
			return CH_Class;
		} else if (objectID_.equals("Drive")) {
			return CH_Drive;
		} else if (objectID_.equals("Report")) {
			return ST_Report;
		} else if (objectID_.equals("NBU_Catalog")) {
			return ST_NBU_Catalog;
		} else if (objectID_.equals("Robot")) {
			return LB_Robot;
		} else if (objectID_.equals("StorageUnit")) {
			return CH_Storage_Unit;
		} else if (objectID_.equals("BUAndRest")) {
				return ST_BU_and_Restore;
		} else if (objectID_.equals("Job")) {
			return ST_Job;
		} else if (objectID_.equals("Service")) {
			return ST_Service;
		} else if (objectID_.equals("HostProperties")) {
			return ST_Host_Properties;
		} else if (objectID_.equals("License")) {
			return ST_License;
		} else if (objectID_.equals("VolumeGroup")) {
			return CH_Volume_Group;
		} else if (objectID_.equals("VolumePool")) {
			return CH_Volume_Pool;
		} else if (objectID_.equals("DevHost")) {
			return CH_DeviceHost;
		} else if (objectID_.equals("PolicyGroup")) {
			return ST_Policy_Group;
		} else if (objectID_.equals("FatServer")) {
			return ST_FAT_Server;
		} else if (objectID_.equals("FatClient")) {
			return ST_FAT_Client;
		} else if (objectID_.equals("DiskPool")) {
			return ST_Disk_Group;
		} else if (objectID_.equals("Vault")) {
			return ST_Vault;
		} else if (objectID_.equals("ServerGroup")) {
			return ST_Server_Group;
		} else if (objectID_.equals("Security")) {
			return ST_Security;
		} else if (objectID_.equals("Kms")) {
			return ST_KMS;
		} else {
			// An ID not listed above is returned unchanged, without localization.
			return objectID_;
		}

	}

	/**
	 *  Used by the inherited methods.<br>
	 *  The key is the objectID_
	 *
	 *  @return key
	 */
	public String getKey() {
		return objectID_;
	}

	/**
	 *  Used by the inherited base methods<br>
	 *  For this class equality is determined by the key
	 *  @return TRUE if this key is equal to the other key
	 */
	public boolean equals(BaseInfo r) {
		// r must be a non-null PermissionSet. Anything else throws ClassCastException or
		// NullPointerException. Only the object IDs are compared.
		if (getKey().equals(((PermissionSet)r).getKey())) {
			return true;
		} else {
			return false;
		}
	}

	/**
   *  Overloaded string representation.
   *  Call this method for debugging purposes only.
	 *  @return the object in string representation
	 */
	public String toString() {
		// Output layout: the object ID, then each operation name indented two spaces, then each of
		// its permissions indented four.
		StringBuffer sb = new StringBuffer("\n");
		sb.append(objectID_);
		sb.append("\n");
		/* for each parent */
		for (int i = 0; i < permissions_.length; i++) {
			sb.append("  ");
			sb.append((String)operationNames_.elementAt(i));
			sb.append("\n");
			/* for each child */
			for (int j = 0; j < permissions_[i].length; j++) {
				sb.append("    ");
				sb.append(permissions_[i][j].toString());
				sb.append("\n");
			}
		}
		return sb.toString();
	}
}
