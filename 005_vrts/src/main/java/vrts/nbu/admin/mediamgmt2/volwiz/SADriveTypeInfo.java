/*
 * Describes one standalone drive type on a device host: its identifier and ordinal, the number of
 * drives sharing it, and the volume database host, which is set after construction. The drive
 * count and the database host are the only mutable values. Both of their setters clear the cached
 * toString text so it is rebuilt on next use. The display name is also cached, and that holds
 * because it depends only on the final identifier.
 */
package vrts.nbu.admin.mediamgmt2.volwiz;

import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

class SADriveTypeInfo extends BaseInfo implements VolumeConfigWizardConstants {
	private final String driveTypeID_;
	private final String deviceHost_;
	private final int driveTypeOrd_;

	private String displayName_ = null;
	private int driveCount_;
	private String string_ = null;
	private String volDBHost_ = null;

	public SADriveTypeInfo(int driveCount, String deviceHost,
			String driveTypeIdentifier, int driveTypeOrdinal) {
		debugHeader_ = "VOLWIZ.SADriveTypeInfo-> ";
		driveCount_ = driveCount;
		driveTypeID_ = driveTypeIdentifier;
		deviceHost_ = deviceHost;
		driveTypeOrd_ = driveTypeOrdinal;
	}

	public int getDriveCount() {
		return driveCount_;
	}

	public String getDeviceHostname() {
		return deviceHost_;
	}

	/**
	 * Upper-cases the identifier for display; a null identifier throws NullPointerException here.
	 */
	public String getDriveTypeDisplayName() {
		return driveTypeID_.toUpperCase();
	}

	public String getDriveTypeID() {
		return driveTypeID_;
	}

	public int getDriveTypeOrd() {
		return driveTypeOrd_;
	}

	/**
	 * Computed on first call and reused after that; a blank identifier is logged and cached as an
	 * empty name.
	 */
	public String getDisplayName() {
		if (null == displayName_) {
			if (SharedUtil.isBlank(driveTypeID_)) {
				errorPrint("getDisplayName(): ERROR - driveTypeID_ is blank");
				displayName_ = "";
			} else
				displayName_ = SharedUtil.format(FMT_StandaloneDriveType,
						getDriveTypeDisplayName());
		}
		return displayName_;
	}

	public String getVolumeDBHost() {
		return volDBHost_;
	}

	public void incrementDriveCount() {
		string_ = null;
		++driveCount_;
	}

	public void setVolumeDBHost(String host) {
		string_ = null;
		volDBHost_ = host;
	}

	public String toString() {
		if (string_ == null) {
			StringBuffer s = new StringBuffer(150);
			s.append("SADriveTypeInfo[drive count=").append(driveCount_)
					.append(",device host=").append(deviceHost_).append(
							",volume DB host=").append(volDBHost_).append(
							",drive type ID=").append(driveTypeID_).append(']');
			string_ = s.toString();
		}
		return string_;
	}

	public void errorPrint(String msg) {
		Debug.println(-1, debugHeader_ + msg, true);
	}

	public String getKey() { return null; }
}
