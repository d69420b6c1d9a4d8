/*
 * Jackson model of one host's log-size entry: host name, log root directory, free space and
 * required space, each read as a raw string from an upper-case key. HostLogSizeList holds a list
 * of these next to a TOTALSIZE string.
 */
package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HostLogSize {
	@JsonProperty("HOST")
	private String hostName;
	@JsonProperty("COLLECT_LOGS_ROOT_DIR")
	private String logLocation;
	/**
	 * Both sizes stay strings, so comparing free against required space needs parsing, which this
	 * class does not do.
	 */
	@JsonProperty("FREE_SPACE")
	private String freeSpace;
	@JsonProperty("REQUIRED_SPACE")
	private String requiredSpace;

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

	public String getRequiredSpace() {
		return requiredSpace;
	}

	public void setRequiredSpace(String requiredSpace) {
		this.requiredSpace = requiredSpace;
	}
}
