/*
 * Jackson wrapper that binds the diskspace JSON array into a list of FreeSpaceOnMountPoint; the
 * list stays null when the key is absent. HostFreeSpaceList binds the same key as an array of
 * HostFreeSpace instead.
 */
package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FreeSpaceOnMountPointList {
	@JsonProperty("diskspace")
	List<FreeSpaceOnMountPoint> diskspace;

	public List<FreeSpaceOnMountPoint> getDiskspace() {
		return diskspace;
	}

	public void setDiskspace(List<FreeSpaceOnMountPoint> diskspace) {
		this.diskspace = diskspace;
	}
}
