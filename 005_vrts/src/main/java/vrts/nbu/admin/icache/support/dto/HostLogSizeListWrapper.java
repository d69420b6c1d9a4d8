/*
 * Jackson wrapper that reads the calclogsize object into a HostLogSizeList; other top-level keys
 * are ignored.
 */
package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HostLogSizeListWrapper {
	@JsonProperty("calclogsize")
	HostLogSizeList hostLogSizeList;

	public HostLogSizeList getHostLogSizeList() {
		return hostLogSizeList;
	}

	public void setHostLogSizeList(HostLogSizeList hostLogSizeList) {
		this.hostLogSizeList = hostLogSizeList;
	}
}
