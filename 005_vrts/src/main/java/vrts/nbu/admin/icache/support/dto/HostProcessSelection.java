package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The log selection of a logging record for one kind of host (master,
 * media or client): the hosts, the problem category keys, the processes,
 * and whether logging is enabled.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HostProcessSelection {
	private String[] hostList;
	private String[] category;
	private String[] processList;
	private boolean enableLogs;

	public String[] getHostList() {
		return hostList;
	}

	public void setHostList(String[] hostList) {
		this.hostList = hostList;
	}

	public String[] getCategory() {
		return category;
	}

	public void setCategory(String[] category) {
		this.category = category;
	}

	public String[] getProcessList() {
		return processList;
	}

	public void setProcessList(String[] processList) {
		this.processList = processList;
	}

	public boolean isEnableLogs() {
		return enableLogs;
	}

	public void setEnableLogs(boolean enableLogs) {
		this.enableLogs = enableLogs;
	}
}
