package vrts.nbu.admin.icache.accessmgmt.dto;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.shared.NBUConstants;
import vrts.shared.utilities.framework.BaseInfo;

/**
 *  This class holds a permission and whether or not the permission is set
 *
 */
public class PermissionInfo extends vrts.shared.utilities.framework.BaseInfo implements LocalizedConstants, NBUConstants, java.io.Serializable {

	/** Permission number */
	private int permissionNumber_;
	/** Whether or not the permission is on */
	private boolean enabled_ = false;

	/**
	 * One table is built when the class loads and shared by every instance; it maps a permission
	 * number to its display string.
	 */
	private static final PermissionStrings permStrings_ = new PermissionStrings();

	/**
	 *  Builds a PermissionInfo object with the details provided
	 *
	 *  @param permissionNumber id of permission
	 *  @param enabled status of the permission
	 */
	public PermissionInfo(int permissionNumber, boolean enabled) {
		// No range check is done here. The number must be 0..47, or getPermissionName, getKey,
		// toString and equals throw ArrayIndexOutOfBoundsException.
		permissionNumber_ = permissionNumber;
		enabled_ = enabled;
	}

	/**
	 *  Gets the permission number.
	 *
	 *  @return permission number
	 */
	public int getPermissionNumber() {
		return permissionNumber_;
	}

	/**
	 *  Gets the enabled state of the permission.
	 *
	 *  @return enabled true/false
	 */
	public boolean isEnabled() {
		return enabled_;
	}

	/**
	 *  Sets the enabled state of the permission.
	 *
	 *  @param enabled true/false
	 */
	public void setEnabled(boolean enabled) {
		enabled_ = enabled;
	}

	/**
	 * Retrieves the string name of the permission
	 *
	 * @return the string name of the permission
	 */
	public String getPermissionName() {
		return permStrings_.getPermString(permissionNumber_);
	}

	/**
	 * Returns the string name of the permissionID
	 */
	public static String getPermString(int permNumber) {
		return permStrings_.getPermString(permNumber);
	}

	/**
	 *  Used by inherited methods
	 */
	public String getKey() {
		// The key is the localized name, not the number. Two instances with the same number are
		// therefore equal whatever their enabled flags.
		return getPermissionName();
	}

	/**
	 *  Used to determine equality
	 *
	 *  @return TRUE of matched
	 */
	public boolean equals(BaseInfo r) {
		// This overloads rather than overrides Object.equals. It is picked only when the
		// argument's static type is BaseInfo.
		if (r != null) {
			if (r instanceof PermissionInfo) {
				// The enabled flag plays no part in the comparison.
				return((PermissionInfo)r).getKey().equals(getKey());
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 *  Overloaded String representation
	 *
	 *  @return String
	 */
	public String toString() {
		// Produces, for example, the permission's display name followed by " true".
		return getPermissionName() + " " + enabled_;
	}

	// INNER CLASS *****************************
	static class PermissionStrings {

		// indexed by permission number
		private String permissionStrings_[] = new String[48];

		/**
		 * Slots are filled out of numeric order, but only the index matters. All 48 slots, 0..47,
		 * end up set. A new permission number needs a larger array and a slot here.
		 */
		PermissionStrings() {
			permissionStrings_[0] = vrts.nbu.admin.LocalizedConstants.ST_Unknown;
			permissionStrings_[1] = vrts.nbu.admin.LocalizedConstants.ST_Read;
			permissionStrings_[2] = vrts.shared.LocalizedConstants.TT_New;
			permissionStrings_[3] = vrts.shared.LocalizedConstants.TT_Delete;
			permissionStrings_[4] = vrts.nbu.admin.LocalizedConstants.ST_Select;
			permissionStrings_[5] = vrts.nbu.admin.LocalizedConstants.ST_Activate;
			permissionStrings_[6] = vrts.nbu.admin.LocalizedConstants.ST_Deactivate;
			permissionStrings_[7] = vrts.nbu.admin.MMLocalizedConstants.LB_Start;
			permissionStrings_[8] = vrts.nbu.admin.MMLocalizedConstants.LB_Stop;
			permissionStrings_[9] = vrts.nbu.admin.LocalizedConstants.ST_Restart;
			permissionStrings_[10] = vrts.nbu.admin.common.LocalizedConstants.LB_UP_DRIVE;
			permissionStrings_[11] = vrts.nbu.admin.common.LocalizedConstants.LB_DOWN_DRIVE;
			permissionStrings_[12] = vrts.nbu.admin.LocalizedConstants.ST_Suspend;
			permissionStrings_[13] = vrts.nbu.admin.LocalizedConstants.ST_Resume;
			permissionStrings_[14] = vrts.nbu.admin.LocalizedConstants.ST_Cancel;
			permissionStrings_[15] = vrts.nbu.admin.LocalizedConstants.ST_Reset;
			permissionStrings_[16] = vrts.nbu.admin.LocalizedConstants.ST_Verify;
			permissionStrings_[17] = vrts.nbu.admin.LocalizedConstants.ST_Duplicate;
			permissionStrings_[18] = vrts.nbu.admin.LocalizedConstants.ST_Import;
			permissionStrings_[19] = ST_Expire;
			permissionStrings_[20] = vrts.nbu.admin.LocalizedConstants.ST_Set_Primary_Copy;
			permissionStrings_[21] = vrts.nbu.admin.LocalizedConstants.ST_Update_Bar_Codes;
			permissionStrings_[22] = vrts.nbu.admin.LocalizedConstants.ST_Eject;
			permissionStrings_[23] = vrts.nbu.admin.LocalizedConstants.ST_Move;
			permissionStrings_[24] = vrts.nbu.admin.LocalizedConstants.ST_Inventory;
			permissionStrings_[25] = vrts.nbu.admin.LocalizedConstants.ST_Synchronize;
			permissionStrings_[26] = vrts.nbu.admin.LocalizedConstants.ST_Backup;
			permissionStrings_[27] = vrts.nbu.admin.LocalizedConstants.ST_Restore;
			permissionStrings_[28] = vrts.nbu.admin.LocalizedConstants.ST_Browse;
			permissionStrings_[29] = vrts.nbu.admin.LocalizedConstants.ST_AltClient;
			permissionStrings_[30] = vrts.nbu.admin.LocalizedConstants.ST_AltServer;
			permissionStrings_[31] = vrts.nbu.admin.LocalizedConstants.ST_Assign;
			permissionStrings_[32] = ST_Deassign;
			permissionStrings_[33] = ST_UpdateDatabase;
			permissionStrings_[34] = ST_Read_Config;
			permissionStrings_[35] = ST_Set_Config;
			permissionStrings_[36] = ST_Admin_Access;
			permissionStrings_[37] = ST_DB_Agent;
			permissionStrings_[38] = ST_List;
			permissionStrings_[46] = vrts.nbu.admin.LocalizedConstants.ST_Mount;
			permissionStrings_[47] = vrts.nbu.admin.LocalizedConstants.ST_Unmount;
			permissionStrings_[40] = vrts.nbu.admin.LocalizedConstants.ST_Modify;
			permissionStrings_[41] = vrts.nbu.admin.LocalizedConstants.ST_ModifySanConf;
			permissionStrings_[42] = vrts.nbu.admin.LocalizedConstants.ST_Discover;
			permissionStrings_[43] = vrts.nbu.admin.LocalizedConstants.ST_ManageContainers;
			permissionStrings_[44] = vrts.nbu.admin.LocalizedConstants.ST_RunReports;
			permissionStrings_[45] = vrts.nbu.admin.LocalizedConstants.ST_RunSessions;
			permissionStrings_[39] = vrts.nbu.admin.LocalizedConstants.ST_ConfigSecurity;
		}

		String getPermString(int permNumber) {
			// A negative number or one of 48 or more throws ArrayIndexOutOfBoundsException.
			return permissionStrings_[permNumber];
		}
	}
}
