/*
 * Jackson model of a log-size calculation result, reached through HostLogSizeListWrapper under
 * calclogsize: a HOSTLOGSIZE list of per-host entries and a TOTALSIZE kept as a string. Nothing
 * here recomputes the total from the entries.
 */
package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HostLogSizeList {
	@JsonProperty("HOSTLOGSIZE")
	List<HostLogSize> hostLogSizeList;
	@JsonProperty("TOTALSIZE")
	String totalSize;

	public List<HostLogSize> getHostLogSizeList() {
		return hostLogSizeList;
	}

	public void setHostLogSizeList(List<HostLogSize> hostLogSizeList) {
		this.hostLogSizeList = hostLogSizeList;
	}

	public String getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(String totalSize) {
		this.totalSize = totalSize;
	}
}
