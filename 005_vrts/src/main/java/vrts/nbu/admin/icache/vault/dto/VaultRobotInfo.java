/*
 * Wraps a Vault RobotData record, exposing its key fields and control host, and treats the robot's
 * eject-notification email as optional. resetValues replaces the record in place, and equality is
 * by robot number.
 */
package vrts.nbu.admin.icache.vault.dto;

import Veritas.NetBackup.Vault.RobotData;

import vrts.shared.utilities.framework.BaseInfo;

public class VaultRobotInfo extends BaseInfo {

	private RobotData	robotData_	= null;

	/**
	 * Constructor to create RobotInfo object
	 *
	 */
	public VaultRobotInfo(final RobotData rbtData) {
		robotData_ = rbtData;
	}

	public int getRobotID() {
		return robotData_.key.id;
	}

	public String getRobotName() {
		return robotData_.key.name;
	}

	public String getRobotType() {
		return robotData_.key.rbt_type;
	}

	public int getRobotNumber() {
		return robotData_.key.rbt_number;
	}

	public String getRobotControlHost() {
		return robotData_.control_host;
	}

	/**
	 * Returns the robot's own address when one is set and an empty string otherwise;
	 * useVaultPropertiesENE returns true in exactly the case where this returns empty.
	 */
	public String getEjectNotificationEmail() {
		if (robotData_.eject_notification_email.discriminator())
			return robotData_.eject_notification_email.value();
		else
			return "";
	}

	public boolean useVaultPropertiesENE() {
		if (robotData_.eject_notification_email.discriminator() == false)
			return true;
		else
			return false;
	}

	public RobotData getRobotData() {
		return robotData_;
	}

	public void resetValues(final RobotData ird) {
		robotData_ = ird;
	}

	/**
	 * Matches robots by rbt_number only, not by id or name. The parameter type is BaseInfo, so
	 * this overloads Object.equals and is chosen only when the argument's static type is BaseInfo
	 * or a subtype; a non-VaultRobotInfo argument throws ClassCastException.
	 */
	public boolean equals(final BaseInfo info) {
		final VaultRobotInfo rinfo = (VaultRobotInfo) info;
		if (robotData_.key.rbt_number == rinfo.getRobotNumber())
			return true;
		return false;
	}

	@Override
	public String toString() {
		return getRobotName();
	}

	@Override
	public String getKey() {
		return null;
	}
}
