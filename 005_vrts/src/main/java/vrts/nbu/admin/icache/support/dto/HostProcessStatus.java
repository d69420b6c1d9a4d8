/*
 * Jackson model pairing a HOST name with the ProcessStatus found under PROCESS; LoggingStatus
 * holds arrays of these for each host role.
 */
package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HostProcessStatus {
	@JsonProperty("HOST")
	String hostname;
	@JsonProperty("PROCESS")
	ProcessStatus processStatus;

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public ProcessStatus getProcessStatus() {
		return processStatus;
	}

	public void setProcessStatus(ProcessStatus processStatus) {
		this.processStatus = processStatus;
	}

}
