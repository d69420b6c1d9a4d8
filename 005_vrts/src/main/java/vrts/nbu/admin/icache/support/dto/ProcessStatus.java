/*
 * Jackson model of one host's process outcomes: SUCCESS is a plain array of process names, while
 * FAIL and WARN hold FailedProcess entries with English and localized messages.
 */
package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProcessStatus {
	/**
	 * A key absent from the JSON leaves its array null, while an empty JSON array gives length 0,
	 * so callers see these two cases differently.
	 */
	@JsonProperty("SUCCESS")
	String[] successProcessList;
	@JsonProperty("FAIL")
	FailedProcess[] failedProcessList;
	@JsonProperty("WARN")
	FailedProcess[] warnProcessList;

	public String[] getSuccessProcessList() {
		return successProcessList;
	}

	public void setSuccessProcessList(String[] successProcessList) {
		this.successProcessList = successProcessList;
	}

	public FailedProcess[] getFailedProcessList() {
		return failedProcessList;
	}

	public void setFailedProcessList(FailedProcess[] failedProcessList) {
		this.failedProcessList = failedProcessList;
	}

	public FailedProcess[] getWarnProcessList() {
		return warnProcessList;
	}

	public void setWarnProcessList(FailedProcess[] warnProcessList) {
		this.warnProcessList = warnProcessList;
	}

}
