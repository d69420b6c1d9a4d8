/*
 * Holds the Jackson binding for one mount point's free and total space as read from JSON.
 */
package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The space on one mount point of a host, one entry of the "diskspace" list
 * of FreeSpaceOnMountPointList.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FreeSpaceOnMountPoint {
	/**
	 * Jackson maps the upper-case JSON keys onto these fields; keys the class does not declare are
	 * skipped because of ignoreUnknown.
	 */
	@JsonProperty("MOUNT_POINT")
	private String mountPoint;
	/**
	 * Both space values are kept as strings, so no number parsing or unit handling happens here.
	 */
	@JsonProperty("FREE_SPACE")
	private String freeSpace;
	@JsonProperty("TOTAL_SPACE")
	private String totalSpace;

	public String getMountPoint() {
		return mountPoint;
	}

	public void setMountPoint(String mountPoint) {
		this.mountPoint = mountPoint;
	}

	public String getFreeSpace() {
		return freeSpace;
	}

	public void setFreeSpace(String freeSpace) {
		this.freeSpace = freeSpace;
	}

	public String getTotalSpace() {
		return totalSpace;
	}

	public void setTotalSpace(String totalSpace) {
		this.totalSpace = totalSpace;
	}
}
