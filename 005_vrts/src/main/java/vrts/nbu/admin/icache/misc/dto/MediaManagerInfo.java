/*
 * Holds the volume pools, volume groups and status code for one media manager host. The
 * constructor first applies the init defaults: an empty hostname, status -51 and no arrays. It
 * then overwrites them with its arguments, and the hostname has no setter afterwards.
 */
package vrts.nbu.admin.icache.misc.dto;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.utilities.framework.BaseInfo;

public final class MediaManagerInfo extends BaseInfo implements LocalizedConstants, MediaManagerConstants {

	/** Hostname where catalog is located */
	private String hostname_;

	/** Array of volume pools */
	private VolumePoolInfo[] volumePools_;
	/** Array of volume groups */
	private VolumeGroupInfo[] volumeGroups_;

	/** Status int */
	private int status_;

	public MediaManagerInfo(
		String hostname,
		VolumePoolInfo[] volumePools,
		VolumeGroupInfo[] volumeGroups,
		int status) {

		super();
		init();
		hostname_ = hostname;
		volumePools_ = volumePools;
		volumeGroups_ = volumeGroups;
		// Both branches store the given status unchanged, so 0 stays 0 and 7 stays 7.
		if (status == 0) {
            this.status_ = 0;
        } else {
            this.status_ = status;
        }
	}

	public void setVolumePools(VolumePoolInfo[] info) {
		this.volumePools_ = info;
	}

	public void setVolumeGroups(VolumeGroupInfo[] info) {
		this.volumeGroups_ = info;
	}

	public void setStatus(int i) {
		this.status_ = i;
	}

	/**
	 * Parsing "12" gives 12. Parsing "abc" logs an error and keeps the previous status, which the
	 * debug line then reports.
	 */
	public void setStatus(String str) {
		try {
			this.status_ = Integer.parseInt(str);
			if (this.status_ == 0) this.status_ = 0;
		} catch (NumberFormatException nfe) {
			errorPrint("setStatus(status=" + str + ") ERROR - Unable to parse int.");
		}
		debugPrint("setStatus(status=" + str + ") parsed: " + status_);
	}

	public int getStatus() {
		return status_;
	}

	private void init() {
		this.hostname_ = "";
		this.status_ = -51;
		this.volumePools_ = null;
		this.volumeGroups_ = null;
	}

	public String getHostname() {
		return hostname_;
	}

	public VolumeGroupInfo[] getVolumeGroups() {
		return volumeGroups_;
	}

	public VolumePoolInfo[] getVolumePools() {
		return volumePools_;
	}

	/**
	 * A null array counts as zero, so the count itself never throws.
	 */
	public int getNumberOfVolumePools() {
		return (this.volumePools_ == null ? 0 : volumePools_.length);
	}

	public int getNumberOfVolumeGroups() {
		return (this.volumeGroups_ == null ? 0 : volumeGroups_.length);
	}

	@Override
	public String toString() {
		// A hostname of host1 prints as `host1'; a null hostname passed to the constructor prints
		// as `null'.
		StringBuffer str = new StringBuffer(200);
		str.append("`");
		str.append(getHostname());
		str.append("'");
		return str.toString();
	}

	@Override
	public String getKey() {
		return null;
	}

}
