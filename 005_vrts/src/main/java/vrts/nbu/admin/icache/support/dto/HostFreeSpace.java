/*
 * Jackson model of one host's free-space entry: host name, the COLLECT_LOGS_ROOT_DIR path and the
 * free space, all kept as strings, so no unit parsing happens here. HostFreeSpaceList holds an
 * array of these, and HostLogSize repeats the same three keys and adds REQUIRED_SPACE.
 */
package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HostFreeSpace {
	@JsonProperty("HOST")
	private String hostName;
	@JsonProperty("COLLECT_LOGS_ROOT_DIR")
	private String logLocation;
	@JsonProperty("FREE_SPACE")
	private String freeSpace;

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getLogLocation() {
		return logLocation;
	}

	public void setLogLocation(String logLocation) {
		this.logLocation = logLocation;
	}

	public String getFreeSpace() {
		return freeSpace;
	}

	public void setFreeSpace(String freeSpace) {
		this.freeSpace = freeSpace;
	}
}
