/*
 * Jackson wrapper that binds the diskspace JSON array into a HostFreeSpace array, which stays null
 * when the key is missing.
 */
package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HostFreeSpaceList {
	@JsonProperty("diskspace")
	HostFreeSpace[] hostFreeSpaceArr;

	public HostFreeSpace[] getHostFreeSpaceArr() {
		return hostFreeSpaceArr;
	}

	public void setHostFreeSpaceArr(HostFreeSpace[] hostFreeSpaceArr) {
		this.hostFreeSpaceArr = hostFreeSpaceArr;
	}
}
